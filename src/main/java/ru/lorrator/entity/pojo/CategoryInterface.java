/*
 * Contract for category objects exposing an id, a name and a level.
 */
package ru.lorrator.entity.pojo;

public interface CategoryInterface {

	int getId();
	
	String getName();
	
	int getCategoryLevel();
	
}
