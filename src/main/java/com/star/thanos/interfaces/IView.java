/*
 * Empty marker interface: it declares no methods, so implementers gain no behaviour from it.
 */
package com.star.thanos.interfaces;

public interface IView {
}
