/*
 * Stand-in for io.realm.internal.OsObjectSchemaInfo (Realm Java 10.18): the schema of one model
 * class as its generated proxy declares it. Kept in Java: the native schema does not exist here,
 * and the in-memory store does not need it.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A class name and its properties, in the order they were added.
 */
public class OsObjectSchemaInfo {

    private final String className;
    private final boolean embedded;
    private final List<Property> properties;

    private OsObjectSchemaInfo(String className, boolean embedded, List<Property> properties) {
        this.className = className;
        this.embedded = embedded;
        this.properties = Collections.unmodifiableList(properties);
    }

    public String getClassName() {
        return className;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    /**
     * The property named internalName; throws when the class has none.
     */
    public Property getProperty(String internalName) {
        for (Property property : properties) {
            if (property.getName().equals(internalName)) {
                return property;
            }
        }
        throw new IllegalArgumentException("Property '" + internalName + "' does not exist in class '" + className + "'.");
    }

    /**
     * The primary key property, or null.
     */
    public Property getPrimaryKeyProperty() {
        for (Property property : properties) {
            if (property.isPrimaryKey()) {
                return property;
            }
        }
        return null;
    }

    /**
     * Collects a class's properties as the generated proxies list them.
     */
    public static class Builder {
        private final String internalClassName;
        private final boolean embedded;
        private final List<Property> properties;

        public Builder(String publicClassName, String internalClassName, boolean embedded, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.internalClassName = internalClassName;
            this.embedded = embedded;
            this.properties = new ArrayList<>(persistedPropertyCapacity + computedPropertyCapacity);
        }

        public Builder addPersistedProperty(String publicName, String internalName, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            properties.add(new Property(internalName, type, isPrimaryKey, isIndexed, isRequired, null, properties.size()));
            return this;
        }

        public Builder addPersistedValueListProperty(String publicName, String internalName, RealmFieldType type, boolean isRequired) {
            properties.add(new Property(internalName, type, false, false, isRequired, null, properties.size()));
            return this;
        }

        public Builder addPersistedLinkProperty(String publicName, String internalName, RealmFieldType type, String linkedClassName) {
            properties.add(new Property(internalName, type, false, false, false, linkedClassName, properties.size()));
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(internalClassName, embedded, new ArrayList<>(properties));
        }
    }
}
