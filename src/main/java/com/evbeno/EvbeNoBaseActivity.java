/*
 * Abstract type with no members that joins the app component, injector, whitelist,
 * component-access, bindings and injection-target interfaces under one supertype.
 */
package com.evbeno;

import app.components.ComponentAccess;
import app.components.ComponentBindings;

import app.di.InjectorEntryPoint;

import app.injection.InjectionTarget;

import app.whitelist.WhitelistEntryPoint;

public abstract class EvbeNoBaseActivity implements App.AppComponent, InjectorEntryPoint, WhitelistEntryPoint, ComponentAccess, ComponentBindings, InjectionTarget {
}
