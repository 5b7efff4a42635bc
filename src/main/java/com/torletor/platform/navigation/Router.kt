/*
 * Forwards each navigation command to the command buffer, which runs it or queues it.
 */
package com.torletor.platform.navigation

class Router(
    private val commandBuffer: CommandBuffer
) {
    fun navigate(command: Command) {
        commandBuffer.executeCommand(command)
    }
}
