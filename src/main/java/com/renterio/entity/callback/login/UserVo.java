/*
 * Empty base class that the login callback value objects extend.
 */
package com.renterio.entity.callback.login;

public class UserVo {
}
