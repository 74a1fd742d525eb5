/*
 * Empty bean-info type that keeps all of SimpleBeanInfo's default answers.
 */
package org;

import java.beans.SimpleBeanInfo;

public class Class extends SimpleBeanInfo {
}
