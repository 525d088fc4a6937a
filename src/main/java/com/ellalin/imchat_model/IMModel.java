/*
 * Empty common supertype shared by the user and login parameter models.
 */
package com.ellalin.imchat_model;

public class IMModel {
}
