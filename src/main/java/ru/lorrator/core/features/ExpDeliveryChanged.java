package ru.lorrator.core.features;

public enum ExpDeliveryChanged {
    DEFAULT("default"), CONTROL("control"), TEST("test");

    private final String value;

    ExpDeliveryChanged(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** Only the test group gets the new delivery-changed handling. */
    public boolean isEnabled() {
        return this == TEST;
    }
}
