// Stand-in for DataFixerUpper's Codec: reads a typed value back from a stored one.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Boolean> BOOL = Boolean.class::cast;
    Codec<Integer> INT = Integer.class::cast;

    A parse(Object input);
}
