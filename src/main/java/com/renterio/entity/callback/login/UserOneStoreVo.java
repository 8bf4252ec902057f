/*
 * Adds nothing to UserVo and serves only as a separate login subtype.
 */
package com.renterio.entity.callback.login;

public class UserOneStoreVo extends UserVo{
	
}
