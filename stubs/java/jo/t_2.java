/*
 * Stand-in for sqlite-jdbc's native library loader class under its renamed name: only its
 * package and its resources are used.
 */
package jo;

public class t_2 {
}
