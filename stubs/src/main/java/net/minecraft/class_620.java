// Stand-in for Minecraft's VillagerResemblingModel: posing puts the folded arms back at rest.
package net.minecraft;

public class class_620 {
    private final class_630 field_55117 = new class_630();

    public class_630 arms() {
        return field_55117;
    }

    public void method_62123(class_10080 state) {
        field_55117.field_3654 = -0.75F;
        field_55117.field_3674 = 0.0F;
    }
}
