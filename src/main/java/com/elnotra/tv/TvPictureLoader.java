package com.elnotra.tv;

public class TvPictureLoader {
}
