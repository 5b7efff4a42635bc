package ru.lorrator.core.features;

public enum ExpWithoutRestriction {
    DEFAULT("default"), CONTROL("control"), TEST("test");

    private final String value;

    ExpWithoutRestriction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** Only the test group edits an order without the goods count restriction. */
    public boolean isEnabled() {
        return this == TEST;
    }
}
