// Stand-in for Minecraft's MobEntity: goals, navigation and look control, and the server AI step
// that each tick on a server world runs.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    private final class_1408 navigation = new class_1408();
    private final class_1333 lookControl = new class_1333();
    public boolean aiDisabled;

    protected class_1308(class_1299<?> type, class_1937 world) {
        super(type, world);
        if (!world.method_8608()) {
            this.method_5959();
        }
    }

    protected void method_5959() {
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public class_1333 method_5988() {
        return lookControl;
    }

    public int method_5978() {
        return 40;
    }

    public boolean method_5987() {
        return aiDisabled;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (world instanceof class_3218 serverWorld) {
            field_6201.tick();
            this.method_5958(serverWorld);
        }
    }

    protected void method_5958(class_3218 world) {
    }
}
