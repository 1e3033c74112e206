package app.tasks;

/**
 * An interface of a Task continuation. Defines a method Object then(Task).
 */
public interface Continuation {
  /**
   * The value returned becomes the outcome of the continuation task; continueWithTask callers must
   * return a Task here.
   */
  Object then(Task task);
}
