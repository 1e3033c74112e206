/*
 * Unchecked exception with no message, made only through the default constructor.
 */
package result;

public class StateException extends RuntimeException{
}
