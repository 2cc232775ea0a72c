// Stand-in for Minecraft's PassiveEntity: the breeding age, counted up toward 0 by a baby's server
// tick; crossing 0 either way is growing up.
package net.minecraft;

public abstract class class_1296 extends class_1308 {
    public int age;

    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6109() {
        return age < 0;
    }

    public void method_5614(int age) {
        int old = this.age;
        this.age = age;
        if (old < 0 != age < 0) {
            this.method_5619();
        }
    }

    protected void method_5619() {
    }

    public abstract class_1296 method_5613(class_3218 world, class_1296 other);

    @Override
    public void method_5773() {
        super.method_5773();
        if (!world.method_8608() && age < 0) {
            this.method_5614(age + 1);
        }
    }
}
