// Stand-in for NeoForge's net.neoforged.bus.api.Event: base class of every event, holds the cancelled flag.
package net.neoforged.bus.api;

public abstract class Event {
    boolean isCanceled;
}
