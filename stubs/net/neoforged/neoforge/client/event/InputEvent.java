// Stand-in for NeoForge's net.neoforged.neoforge.client.event.InputEvent: mouse button, scroll and key input events.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event {
    public abstract static class MouseButton extends InputEvent {
        private final int button;
        private final int action;

        protected MouseButton(int button, int action) {
            this.button = button;
            this.action = action;
        }

        public int getButton() { return button; }
        public int getAction() { return action; }

        public static class Pre extends MouseButton implements ICancellableEvent {
            /**
             * Drops modifiers, which NeoForge keeps for getModifiers().
             */
            public Pre(int button, int action, int modifiers) { super(button, action); }
        }

        public static class Post extends MouseButton {
            public Post(int button, int action, int modifiers) { super(button, action); }
        }
    }

    public static class MouseScrollingEvent extends InputEvent implements ICancellableEvent {
        private final double scrollDeltaY;

        public MouseScrollingEvent(double scrollDeltaX, double scrollDeltaY, boolean leftDown, boolean middleDown,
                boolean rightDown, double mouseX, double mouseY) {
            // Keeps only the vertical delta; NeoForge also keeps horizontal delta, buttons and
            // position.
            this.scrollDeltaY = scrollDeltaY;
        }

        public double getScrollDeltaY() { return scrollDeltaY; }
    }

    public static class Key extends InputEvent {
        private final int key;
        private final int action;

        /**
         * Drops scanCode and modifiers, unlike NeoForge.
         */
        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.action = action;
        }

        public int getKey() { return key; }
        public int getAction() { return action; }
    }
}
