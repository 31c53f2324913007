package adapter;

/** How a control works around a camera quirk. */
public enum QuirkBehavior {
  FLASH_WORKAROUND, FLASH_DEFAULT, TORCH_FOR_3A, TORCH_DEFAULT, AF_FLIPPED, AF_DEFAULT
}
