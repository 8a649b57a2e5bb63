package com.quareto.sociax.edu.bean;

/**
 * The server's record of one uploaded image.
 */
public class UploadImgResponseBean {
}
