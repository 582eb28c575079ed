package com.selbevik.servicios.entidadesdeservicio;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * Esta sera la respuesta que contendra la informacion
 * financiera del usuario, como sueldo, egresos, fecha del ultimo desprendible.
 * Esta será presentada en formato json.
 * 
 */
@Data
public class RespuestaConsultarInformacionFinanciera {

	//atributos de la respuesta
	private double 	sueldo;
	/**
	 * Primitive doubles: an amount that is never set is sent as 0.0, not null.
	 */
	private double 	egresos;
	private Date    fechaDesprendible;
	private String  hola = "Cambio 10:21 AM!";
	/**
	 * Stays null until assigned.
	 */
	private List<String> listadoErrores;
	
	
}
