package ir.almelix.mpapp.libraries;

/** Made once by OnlineDAO and not used further. */
public class StringParser {
}
