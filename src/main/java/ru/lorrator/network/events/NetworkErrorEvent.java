/*
 * Event object holding a ClientError and a description string, with the same public mutable fields
 * as CustomErrorEvent.
 */
package ru.lorrator.network.events;

import ru.lorrator.network.api.ClientError;

public class NetworkErrorEvent {
    public ClientError error;
    public String description;

    public NetworkErrorEvent(ClientError error, String description) {
        this.error = error;
        this.description = description;
    }
}
