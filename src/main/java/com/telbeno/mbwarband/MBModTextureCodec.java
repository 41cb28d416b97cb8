package com.telbeno.mbwarband;

import java.io.File;
import java.io.IOException;

/**
 * The engine's texture converter behind MBModTexturePlan: it asks the GPU which target format it
 * takes, inspects each texture against it and converts the ones that need it.
 */
final class MBModTextureCodec implements MBModTexturePlan.Codec {

    /** Returns ASTC or ETC1; a device that takes neither cannot run converted modules. */
    int probeTarget() throws MBModTexturePlan.Problem {
        int target;
        try {
            target = nativeProbeTextureTarget();
        } catch (UnsatisfiedLinkError error) {
            throw new MBModTexturePlan.Problem("gpu_probe_failed", "");
        }
        if (target != MBModTexturePlan.ASTC && target != MBModTexturePlan.ETC1) {
            throw new MBModTexturePlan.Problem("gpu_unavailable", "");
        }
        return target;
    }

    @Override
    public int inspect(File file, int target) throws IOException {
        try {
            return nativeInspectTexture(file.getPath(), target);
        } catch (UnsatisfiedLinkError error) {
            throw new MBModTexturePlan.Problem("converter_missing", file.getName());
        }
    }

    @Override
    public void convert(File file, int target) throws IOException {
        boolean converted;
        try {
            converted = nativeConvertTexture(file.getPath(), target);
        } catch (UnsatisfiedLinkError error) {
            throw new MBModTexturePlan.Problem("converter_missing", file.getName());
        }
        if (!converted) {
            throw new MBModTexturePlan.Problem("write_failed", file.getName());
        }
    }

    private static native int nativeProbeTextureTarget();

    private static native int nativeInspectTexture(String path, int target);

    private static native boolean nativeConvertTexture(String path, int target);
}
