/*
 * Runnable base whose run calls the subclass's execute; package code can set a status that starts
 * at 0.
 */
package com.dorvalor.plugin.task;

public abstract class BaseTask implements Runnable {

  protected TaskCallback callback;
  private int status = 0;

  final void setStatus(int status) {
    this.status = status;
  }

  private int getStatus() {
    return this.status;
  }

  public abstract void execute();

  @Override
  public void run() {
    execute();
  }
}
