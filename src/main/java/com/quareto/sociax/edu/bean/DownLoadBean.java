package com.quareto.sociax.edu.bean;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * A download record of the user's download center.
 */
public class DownLoadBean extends SociaxItem {
}
