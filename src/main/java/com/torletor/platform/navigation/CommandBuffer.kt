/*
 * Queues navigation commands while no screen is attached and replays them in arrival order on
 * attach. While attached, commands go straight to the composite navigator. A command that no
 * navigator accepts is only logged as a warning and is not kept for a retry.
 */
package com.torletor.platform.navigation

import com.lansatec.core.log.LentaLogger
import java.util.LinkedList

class CommandBuffer(
    private val navigator: CompositeNavigator,
    private val logger: LentaLogger
) : NavigatorHolder {
    private var attached = false
    private val pendingCommands: LinkedList<Command> = LinkedList()

    override fun attach() {
        attached = true
        // The queue is drained here, so commands sent while detached run before any new ones.
        executePendingCommand()
    }

    override fun detach() {
        attached = false
    }

    fun executeCommand(command: Command) {
        if (attached) {
            execute(command)
        } else {
            // Commands pile up without limit until the next attach.
            pendingCommands.add(command)
        }
    }

    private fun executePendingCommand() {
        while (pendingCommands.isNotEmpty()) {
            execute(pendingCommands.poll())
        }
    }

    private fun execute(command: Command) {
        val isExecuted = navigator.execute(command)
        if (!isExecuted) {
            logger.logWarning(
                TAG,
                "Command $command is not executed, because navigator for this command type is not found"
            )
        }
    }

    companion object {
        private const val TAG = "CommandBuffer"
    }
}
