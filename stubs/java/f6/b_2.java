/*
 * Stand-in for Room's Migration under its renamed name: moves a database from one version to the
 * next.
 */
package f6;

public abstract class b_2 {
    public final int startVersion;
    public final int endVersion;

    public b_2(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void b(l6.d_2 database);
}
