package com.xinqidian.adcommon.binding.command;

/**
 * Stand-in for the maker's library (com.xinqidian.adcommon), not served: an action that a layout
 * binds to a view.
 */
public class BindingCommand<T> {
    private final Runnable execute;

    public BindingCommand(Runnable execute) {
        this.execute = execute;
    }

    public void execute() {
        execute.run();
    }
}
