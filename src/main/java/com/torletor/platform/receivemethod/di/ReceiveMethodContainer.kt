/*
 * Holds ReceiveMethodApi in a DoubleCheckContainer whose lambda builds it by creating a
 * ReceiveMethodComponent from the supplied dependencies.
 */
package com.torletor.platform.receivemethod.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.receivemethod.ReceiveMethodApi

object ReceiveMethodContainer :
    DoubleCheckContainer<ReceiveMethodApi, ReceiveMethodDependencies>(
        { ReceiveMethodComponent.create(dependencies = it) }
    )
