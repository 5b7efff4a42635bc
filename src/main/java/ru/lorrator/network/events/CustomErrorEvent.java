/*
 * Event object holding a ClientError and a text description, both in public mutable fields.
 */
package ru.lorrator.network.events;

import ru.lorrator.network.api.ClientError;

public class CustomErrorEvent {
    public ClientError error;
    public String description;

    public CustomErrorEvent(ClientError error, String description) {
        this.error = error;
        this.description = description;
    }
}
