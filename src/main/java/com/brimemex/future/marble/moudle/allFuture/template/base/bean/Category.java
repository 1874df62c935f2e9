/*
 * A Tag subtype declaring no members of its own, only Serializable.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;

public class Category extends Tag implements Serializable {
    
}
