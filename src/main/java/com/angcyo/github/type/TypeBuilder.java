/*
 * Builds java.lang.reflect.Type values for generic types at runtime, such as a List of Bean, for
 * code that takes a Type. Arguments are collected in call order, and build copies them into an
 * array, so later adds do not change a type already built. An argument can itself be a built type,
 * which allows nesting.
 */
package com.angcyo.github.type;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 构建泛型类型, 如 List&lt;Bean&gt;: TypeBuilder.newInstance(List.class).addTypeParam(Bean.class).build()
 */
public class TypeBuilder {

    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw) {
        this.raw = raw;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw);
    }

    public TypeBuilder addTypeParam(Type type) {
        args.add(type);
        return this;
    }

    public Type build() {
        if (args.isEmpty()) {
            // Without arguments the plain class itself is returned.
            return raw;
        }
        return new ParameterizedTypeImpl(raw, args.toArray(new Type[0]));
    }

    private static class ParameterizedTypeImpl implements ParameterizedType {
        private final Class<?> raw;
        private final Type[] args;

        ParameterizedTypeImpl(Class<?> raw, Type[] args) {
            this.raw = raw;
            this.args = args;
        }

        @Override
        public Type[] getActualTypeArguments() {
            // A copy, so callers cannot change the stored arguments.
            return args.clone();
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            // Always null, so the type counts as top level.
            return null;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType that = (ParameterizedType) o;
            // Equal to any ParameterizedType with the same raw class, no owner and equal arguments
            // in the same order, not only to instances of this class.
            return raw.equals(that.getRawType()) && that.getOwnerType() == null
                    && Arrays.equals(args, that.getActualTypeArguments());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(args) ^ raw.hashCode();
        }

        @Override
        public String toString() {
            // Prints like java.util.Map<java.lang.String, java.lang.Integer>.
            StringBuilder builder = new StringBuilder(raw.getName()).append('<');
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    builder.append(", ");
                }
                builder.append(args[i].getTypeName());
            }
            return builder.append('>').toString();
        }
    }
}
