/*
 * Joins the library's linear navigation activity with the orientation lock from BaseActivity.
 */
package ru.torletor.for_customers.online_store.base.presentation.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import ru.brivitor.flow_navigation.LinearNavigationActivity

abstract class BaseLinearNavigationActivity(
    startDestinationClass: Class<out Fragment>,
) : LinearNavigationActivity(startDestinationClass), BaseActivity {

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Both supertypes declare onCreate, so each is called explicitly: navigation setup runs
        // first, and orientation is set after it.
        super<LinearNavigationActivity>.onCreate(savedInstanceState)
        super<BaseActivity>.onCreate(savedInstanceState)
    }
}
