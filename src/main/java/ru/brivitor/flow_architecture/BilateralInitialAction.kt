package ru.brivitor.flow_architecture

/**
 * An action that opens a flow of [objectClass]: the flow that performs it hands it on, and the
 * opened flow starts with it as its initial action, so both sides know it.
 */
abstract class BilateralInitialAction(val objectClass: Class<out Flow>) : Action()
