/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.mvp;

/**
 * Model layer of an MVP screen.
 */
public interface IModel {

    void onDestroy();
}
