package com.dalnenor.pj007.resources;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f0b0028;
  }

  public static final class xml {
    private xml() {}

    public static final int network_security_config = 0x7f0e0000;
  }
}
