/*
 * Injector contract that fills the dependencies of a DownLoadFragment.
 */
package com.quareto.sociax.edu.modules.download_center;

import dagger.MembersInjector;

public interface DownLoadComponent  extends MembersInjector<DownLoadFragment> {

}
