package com.torletor.platform.navigation;

// Marker interface for navigation commands.
public interface Command {
}
