/*
 * Component whose only job is injecting an InfoListFragment.
 */
package com.quareto.sociax.edu.modules.home.info_list;

import dagger.MembersInjector;

public interface InfoListComponent extends MembersInjector<InfoListFragment> {

}
