/*
 * Holds the generated view ids txtLinkService, txtLinkPrivacy and btnAccept in static fields for
 * lookups by id.
 */
package locationres;

import com.alranix.crushSaga.R;

public abstract class ViewIds {
    public static int txtLinkService = R.id.txtLinkService;
    public static int txtLinkPrivacy = R.id.txtLinkPrivacy;
    public static int btnAccept = R.id.btnAccept;
}
