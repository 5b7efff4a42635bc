/*
 * Marker interface with a type parameter C and no members.
 */
package ru.lorrator.entity.pojo;

public interface ListItem<C> {}
