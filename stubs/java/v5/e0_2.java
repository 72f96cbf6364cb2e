/*
 * Stand-in for Room's RoomOpenDelegate under its renamed name: the hooks the generated database
 * code fills in (create and drop tables, on create, on open, after and before a migration,
 * validate the schema) with the schema's version and identity hash.
 */
package v5;

import k6.b_2;

public abstract class e0_2 {
    public final int version;
    public final String identityHash;
    public final String legacyIdentityHash;

    public e0_2(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    public abstract void a(b_2 connection);

    public abstract void b(b_2 connection);

    public abstract void f(b_2 connection);

    public abstract void g(b_2 connection);

    public abstract void h(b_2 connection);

    public abstract void i(b_2 connection);

    public abstract a_2 j(b_2 connection);

    public static class a_2 {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public a_2(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
