package hub;

import app.util3.SpUtils;

/**
 * Player-level switches: ad blocking (kept in preferences as "AdBlocking"), and the
 * user-property and star-favor features from the config asset's Other section.
 */
public class UserSettings {

    public void setAdBlocking(boolean blocking) {
        SpUtils.putBoolean("AdBlocking", blocking);
    }

    public boolean isAdRemoved() {
        return SpUtils.getBoolean("AdBlocking");
    }

    public boolean isUserPropertyEnabled() {
        return ServiceHub.getConfig().getOtherBool("lib_user_property");
    }

    public boolean isStarFavorEnabled() {
        return ServiceHub.getConfig().getOtherBool("lib_star_favor");
    }
}
