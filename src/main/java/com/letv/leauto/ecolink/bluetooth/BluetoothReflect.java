/*
 * Calls non-public Bluetooth pairing and bonding methods by name through reflection. Each method
 * takes the class to search and the object to call on. Most pass reflection exceptions on to the
 * caller, while getUuids catches them and returns null.
 */
package com.letv.leauto.ecolink.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BluetoothReflect {

	private static BluetoothDevice cachedDevice = null;
	public static void setPairingConfirmation(Class<?> bluetoothDeviceClass,
			BluetoothDevice device, boolean confirm)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		Method m;

		// getDeclaredMethod finds only methods declared on the given class itself, not inherited
		// ones, so the class passed in must be the one that declares setPairingConfirmation.
		m = bluetoothDeviceClass.getDeclaredMethod("setPairingConfirmation",new Class[] { boolean.class });  
        m.invoke(device, confirm);
	} 
	
	public static boolean createBond(Class btClass, BluetoothDevice btDevice)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {		
		Method createBondMethod = btClass.getMethod("createBond");
		// The Boolean result is unboxed, so a null return would throw NullPointerException.
		Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
		return returnValue.booleanValue();
	}
	
	public static boolean setPin(Class btClass, BluetoothDevice btDevice, String str) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException 
    {  
		Method removeBondMethod = btClass.getDeclaredMethod("setPin",new Class[] { byte[].class });  
        // The PIN text is turned into bytes with the platform default charset; for example, "1234"
        // becomes four bytes.
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice, new Object[]{str.getBytes()});  
        return returnValue.booleanValue();
    }  
	
	public static ParcelUuid[] getUuids(BluetoothAdapter btAdapter) {
		ParcelUuid[] parcelUuids = null;
		try {
			Method m = btAdapter.getClass().getMethod("");
			parcelUuids = (ParcelUuid[]) m.invoke(btAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays null whenever the lookup or the call throws.
		return parcelUuids;
	}
	
	public static boolean removeBond(Class btClass, BluetoothDevice btDevice)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		Method removeBondMethod = btClass.getMethod("removeBond");
		Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
		return returnValue.booleanValue();
	}

	public static boolean cancelPairingUserInput(Class btClass, BluetoothDevice device)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		// getMethod finds only public methods, including inherited ones.
		Method createBondMethod = btClass.getMethod("cancelPairingUserInput");
		Boolean returnValue = (Boolean) createBondMethod.invoke(device);
		return returnValue.booleanValue();
	}

	public static boolean cancelBondProcess(Class btClass, BluetoothDevice device)
			throws IllegalAccessException, NoSuchMethodException,
			InvocationTargetException {
		Method createBondMethod = btClass.getMethod("cancelBondProcess");
		Boolean returnValue = (Boolean) createBondMethod.invoke(device);
		return returnValue.booleanValue();
	}
	
	public static void dumpMembers(Class classToInvestigate) {

		try {

			// getMethods and getFields list public members only, including inherited ones.
			Method[] methods = classToInvestigate.getMethods();
			for (int i = 0; i < methods.length; i++) {
			}
			Field[] fields = classToInvestigate.getFields();
			for (int i = 0; i < fields.length; i++) {
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
