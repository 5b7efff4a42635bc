package ru.brivitor.flow_architecture

/**
 * Something a flow tells its performers (views and view models) to do.
 */
abstract class Action
