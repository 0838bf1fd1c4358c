/*
 * A message type with a level, a name and two flags. bitField0 records which fields have been set,
 * and a shared default instance is registered with GeneratedMessageBase when the class loads.
 */
package unnamed;

public final class StickerSettingsMessage extends GeneratedMessageBase<StickerSettingsMessage,
    MessageBuilder> implements StickerSettingsMessageOrBuilder {
  static final StickerSettingsMessage DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new StickerSettingsMessage();
    GeneratedMessageBase.registerDefaultInstance(StickerSettingsMessage.class, DEFAULT_INSTANCE);
  }

  int bitField0;
  private int level;
  String name = "";
  private boolean firstFlag;
  private boolean secondFlag;

  private StickerSettingsMessage() {
  }

  static void setName(StickerSettingsMessage message, String name) {
    // Null check: throws on a null name.
    name.getClass();
    // Bit 1 marks the name as set; hasBitEight tests a different bit.
    message.bitField0 |= 1;
    message.name = name;
  }

  public final int getLevel() {
    return this.level;
  }

  public final String getName() {
    return this.name;
  }

  public final boolean isFirstFlag() {
    return this.firstFlag;
  }

  public final boolean isSecondFlag() {
    return this.secondFlag;
  }

  public final boolean hasBitEight() {
    return (bitField0 & 8) != 0;
  }


  @Override
  protected final Object dynamicMethod(int method, Object arg0, Object arg1) {
    // Dispatches on method minus one: 0 returns the byte 1, 2 builds message info from the default
    // instance, 3 and 4 create a new message or builder, and 5 returns the shared default
    // instance. Any other value gives null.
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE,
            "",
            new Object[]{"", "", "", "", ""});
      case 3:
        return new StickerSettingsMessage();
      case 4:
        return new MessageBuilder(null);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
