/*
 * Single-method callback that receives an NFList result through onList.
 */
package app.callback;

import com.nf.model.NFList;

public interface ListCallback {
    void onList(NFList list);
}
