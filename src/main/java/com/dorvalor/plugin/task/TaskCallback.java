package com.dorvalor.plugin.task;

/**
 * Told when a task has run.
 */
public interface TaskCallback {
}
