// Stand-in for the Pgyer update SDK (com.pgyersdk): description of an available update (never produced).
package com.pgyersdk.update.javabean;

public class AppBean {
}
