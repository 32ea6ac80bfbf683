/*
 * Declares a base component whose subclasses must supply header, footer, body and sidebar
 * components.
 */
package com.ralterel.sdk;

public abstract class AbstractPageComponent extends BaseComponent {

    public abstract HeaderComponent getHeader();

    public abstract FooterComponent getFooter();

    public abstract BodyComponent getBody();

    public abstract SidebarComponent getSidebar();
}
