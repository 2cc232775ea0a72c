/*
 * Declares a boolean kid flag that implementers expose through a getter and a setter.
 */
package lol.danjaye;

public interface VillagerKid
{
    boolean isKid();
    void setKid(boolean kid);
}
